/*
 * Opens a tapped link in the app's web view activity instead of the default URL handler, passing
 * the URL, a flag marking the discussion screen as the source, and a header title.
 */
package app.discuss.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import in.quaralix.prep.ui.component.webview.NormalWebViewActivity;

public class WebLinkSpan extends ClickableSpan {

	public final URLSpan urlSpan ;
	public final CommentAdapter host ;

	public WebLinkSpan(CommentAdapter host, URLSpan span) {
		this.host  = host;
		this.urlSpan = span;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(host.getActivity(), NormalWebViewActivity.class)
				.putExtra("from_discuss", true)
				.putExtra("web_url", urlSpan.getURL())
				.putExtra("action_header", "Examly");
		// setFlags replaces any flags already on the intent, leaving only FLAG_ACTIVITY_NEW_TASK.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
		host.getActivity().startActivity(intent);
	}

}
