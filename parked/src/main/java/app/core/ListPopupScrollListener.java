/*
 * Scroll listener that, when the user starts a touch scroll, runs the popup controller's pending
 * task at once, but only if the popup window needs the input method and has a content view;
 * onScroll does nothing.
 */
package app.core;

import android.widget.AbsListView;
import android.widget.PopupWindow;

public final class ListPopupScrollListener implements AbsListView.OnScrollListener
{
	public final PopupController popup;

	public ListPopupScrollListener(final PopupController popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public final void onScroll(final AbsListView lv, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
	{
		//void
	}

	@Override
	public final void onScrollStateChanged(final AbsListView lv, final int scrollState)
	{
		if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
				&& popup.popupWindow.getInputMethodMode()
					!= PopupWindow.INPUT_METHOD_NOT_NEEDED && popup.popupWindow.getContentView()
						!= null)
		{
			// Removing the posted callback first keeps the handler from running the same task a
			// second time later.
			popup.handler.removeCallbacks(popup.task);
			popup.task.run();
		}
	}
}
