/*
 * Holds the views of the skill-course landing page: the toolbar with its title, the block list, a
 * loading layer and an error layer. inflate creates the layout and hands the root to the private
 * constructor, which finds each view by id. getRoot returns the RelativeLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/** Binding for activity_torte_ra (the skill-course landing page): toolbar, block list, loading and error layers. */
public final class TorteRaBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;
  @NonNull public final Toolbar toolbar;
  @NonNull public final AppCompatTextView title;
  @NonNull public final RecyclerView blocks;
  @NonNull public final RelativeLayout loading;
  @NonNull public final RelativeLayout error;

  /**
   * Private, so inflate is the only way to build one. The root cast throws ClassCastException
   * unless the layout's root is a RelativeLayout.
   */
  private TorteRaBinding(View root) {
    rootView = (RelativeLayout) root;
    toolbar = root.findViewById(R.id.torte_ra_toolbar);
    title = root.findViewById(R.id.tv_torte_ra_title);
    blocks = root.findViewById(R.id.rv_torte_ra_blocks);
    loading = root.findViewById(R.id.rl_torte_ra_loading);
    error = root.findViewById(R.id.rl_torte_ra_error);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TorteRaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; the activity attaches the root itself.
    return new TorteRaBinding(inflater.inflate(R.layout.activity_torte_ra, null, false));
  }
}
