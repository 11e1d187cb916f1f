/*
 * Reacts to the editor's bottom tool tabs. The tab position indexes ToolMode.values() and becomes
 * the view's mode. If a tool listener is set, the hosting RemoveObjectActivity then switches which
 * of its three panels is visible, logs analytics, and starts a scan the first time AUTO or
 * ONE_TOUCH is chosen. It finishes by refreshing the buttons and the manual tooltip.
 */
package app.ui.editor;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.tabs.TabLayout;

import analytics.AnalyticsEvent;


import editor.callbacks.RemoveObjectViewModel;

import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class BottomToolsTabListener implements TabLayout.OnTabSelectedListener {
	public final BottomToolsView bottomToolsView;

	public BottomToolsTabListener(BottomToolsView view) {
		this.bottomToolsView = view;
	}

	@Override
	public final void onTabSelected(TabLayout.Tab tab) {
		// A null tab or a negative position, such as an unset tab, is ignored before any state
		// changes.
		Integer num = tab != null ? Integer.valueOf(tab.getPosition()) : null;
		if (num == null || num.intValue() < 0) {
			return;
		}

		// Tab order must match the ToolMode declaration order; a position past the last constant
		// throws ArrayIndexOutOfBoundsException.
		BottomToolsView.ToolMode newMode = BottomToolsView.ToolMode.values()[num.intValue()];
		BottomToolsView view = this.bottomToolsView;
		// The mode is stored even when no listener is attached, and in that case no panels change.
		view.mode = newMode;

		// The listener is not invoked here; its presence only gates the activity work below.
		BottomToolsView.OnToolSelectedListener toolSelectedListener = view.toolSelectedListener;
		if (toolSelectedListener != null) {
			// Assumes the view sits directly in RemoveObjectActivity; any other context makes this
			// cast throw.
			RemoveObjectActivity activity =
					(RemoveObjectActivity) view.getContext();
			// Ordinals 0, 1 and 2 match the AUTO, MANUAL and ONE_TOUCH passed to updateTool. Any
			// other mode skips straight to updateButtons.
			switch (newMode.ordinal()) {
				case 0: {
					String source = activity.getSessionId();
					new AnalyticsEvent("EDITOR_CLICK_AUTO_AI", source).log();
					// Object detection runs only once per editing session
					if (!activity.getViewModel().autoDetected) {
						String string = activity.getString(R.string.popup_loading_scan_objects);
						activity.showLoading(string);
						activity.binding.vObjectDetect.setLoadingVisibility(true);
						RemoveObjectViewModel viewModel = activity.getViewModel();
						// The current time in milliseconds is widened to a double before it is
						// handed to the scan.
						double startTime = System.currentTimeMillis();
						viewModel.startAiScan(startTime);
					}
					activity.binding.vObjectDetect.setVisibility(View.VISIBLE);
					activity.binding.vEditor.setVisibility(View.GONE);
					activity.binding.oneTouchStateView.setVisibility(View.GONE);
					activity.binding.bottomToolsView.updateTool(BottomToolsView.ToolMode.AUTO);
					break;
				}
				case 1: {
					String source = activity.getSessionId();
					new AnalyticsEvent("EDITOR_CLICK_MANUAL", source).log();
					activity.binding.bottomToolsView.updateTool(BottomToolsView.ToolMode.MANUAL);
					activity.binding.vObjectDetect.setVisibility(View.GONE);
					activity.binding.vEditor.setVisibility(View.VISIBLE);
					activity.binding.oneTouchStateView.setVisibility(View.GONE);
					break;
				}
				case 2: {
					activity.binding.vObjectDetect.setVisibility(View.GONE);
					activity.binding.vEditor.setVisibility(View.GONE);
					activity.binding.oneTouchStateView.setVisibility(View.VISIBLE);
					activity.binding.bottomToolsView.updateTool(BottomToolsView.ToolMode.ONE_TOUCH);
					// The scan and its launch event happen only until oneTouchDetected is set. The
					// AUTO branch, by contrast, logs its click on every selection.
					if (!activity.getViewModel().oneTouchDetected) {
						String string = activity.getString(R.string.popup_loading_scan_objects);
						activity.showLoading(string);
						activity.getViewModel().startOneTouchScan();
						new AnalyticsEvent("EDITOR_1TOUCH_LAUNCH").log();
					}
					break;
				}
				default:
					break;
			}
			// These run for every mode, including the default case.
			activity.updateButtons();
			activity.showManualTooltip();
		}
	}

	@Override
	public final void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public final void onTabUnselected(TabLayout.Tab tab) {
	}
}
