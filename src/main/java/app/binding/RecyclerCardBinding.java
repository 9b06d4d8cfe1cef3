package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import z1.a_2;

/**
 * A card with a title and a RecyclerView. Fields are final, so the binding always points at the
 * views given at construction. a() returns rootView.
 */
public final class RecyclerCardBinding implements a_2 {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout rootView;

  public RecyclerCardBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView viewAllView, @NonNull AppCompatTextView viewAll,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  public View a() {
    return rootView;
  }
 }
