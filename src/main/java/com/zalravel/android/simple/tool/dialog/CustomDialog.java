package com.zalravel.android.simple.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtil2;

/**
 * Dialog whose style, layout and view ids are all looked up by name through AppUtil2, so resources
 * with exactly these names must exist.
 */
public class CustomDialog extends Dialog {

	/**
	 * Standard Constructor.
	 */
	public CustomDialog(Context context) {
		super(context);
	}

	/**
	 * Constructor with theme
	 * 
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	protected CustomDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;

		/**
		 * Package-private so PositiveClickListener and NegativeClickListener can read the
		 * listeners when a button is clicked.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		private String positiveText;
		private String negativeText;

		private String message;
		private String title;
		private View customView;
		CustomDialog dialog;

		/**
		 * Constructor using a context for this Builder.
		 */
		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from a resource
		 */
		public Builder setMessage(int message) {
			// The resource text must be plain. getText returns a CharSequence, and styled text is
			// not a String, so this cast would throw.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title
		 */
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		/**
		 * Set the Dialog title from resource
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog.
		 */
		public Builder setCustomView(View customView) {
			this.customView = customView;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String text, OnClickListener listener) {
			this.positiveText = text;
			positiveListener = listener;
			return this;
		}

		/**
		 * Set the positive button text from a resource and it's listener
		 */
		public Builder setPositiveButton(int textRes, OnClickListener listener) {
			positiveText = (String) context.getText(textRes);
			positiveListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String text, OnClickListener listener) {
			this.negativeText = text;
			negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textRes, OnClickListener listener) {
			negativeText = (String) context.getText(textRes);
			negativeListener = listener;
			return this;
		}

		@SuppressWarnings("deprecation")
		public CustomDialog create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			dialog = new CustomDialog(context, AppUtil2.getStyleId(context, "tzt_customdialog"));
			View layout = inflater.inflate(AppUtil2.getLayoutId(context, "tzt_widgetdialoglayout"), null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the dialog title
			((TextView) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_title"))).setText(title);
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_positiveButton"))).setText(positiveText);
				// A button with text but no listener is shown, but clicking it does nothing. The
				// click handlers never dismiss the dialog, so the listener must do that itself.
				if (positiveListener != null) {
					((Button) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_positiveButton")))
							.setOnClickListener(new PositiveClickListener(this));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_positiveButton")).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_negativeButton")))
						.setText(negativeText);
				if (negativeListener != null) {
					((Button) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_negativeButton")))
							.setOnClickListener(new NegativeClickListener(this));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_negativeButton")).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_message")))
						.setText(message);
			} else if (customView != null) {
				// if no message set
				// add the contentView to the dialog body
				((LinearLayout) layout.findViewById(AppUtil2.getViewId(
						context, "tztwidgetdlg_contentlayout"))).removeAllViews();
				((LinearLayout) layout.findViewById(AppUtil2.getViewId(context, "tztwidgetdlg_contentlayout")))
						.addView(customView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Does nothing until create() has been called.
		 */
		public void show() {
			if (dialog != null)
				dialog.show();
		}

	}

}
