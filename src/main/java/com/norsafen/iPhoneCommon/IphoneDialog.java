/*
 * Replaces an AlertDialog's standard layout with an inflated custom one whose title, message and
 * three buttons are set directly. The views are inflated in the constructor with every button
 * hidden, so setTitle, setMessage and the button setters work before show(). onCreate then
 * installs the root view as the content.
 */
package com.norsafen.iPhoneCommon;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class IphoneDialog extends AlertDialog {

	private View mRootView;
	private Button mPositiveBtn;
	private Button mNegativeBtn;
	private Button mNeutralBtn;
	private TextView mTitleView;
	private TextView mMessageView;

	public IphoneDialog(Context context) {
		super(context);
		mRootView = LayoutInflater.from(getContext()).inflate(
				R.layout.iphone_dialog, null);
		mTitleView = (TextView) mRootView.findViewById(R.id.title);
		mMessageView = (TextView) mRootView.findViewById(R.id.message);

		mPositiveBtn = (Button) mRootView.findViewById(R.id.button_positive);
		mPositiveBtn.setVisibility(View.GONE);
		mNegativeBtn = (Button) mRootView.findViewById(R.id.button_negative);
		mNegativeBtn.setVisibility(View.GONE);
		mNeutralBtn = (Button) mRootView.findViewById(R.id.button_neutral);
		mNeutralBtn.setVisibility(View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(mRootView);
	}

	/**
	 * Overridden so the text goes to the custom title view rather than to the AlertDialog's own
	 * views, which setContentView replaces.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitleView.setText(title);
	}

	@Override
	public void setMessage(CharSequence message) {
		mMessageView.setText(message);
	}

	/**
	 * Reveals the chosen button and wires a plain View listener. Nothing here dismisses the dialog
	 * on click, so the listener must do it. Values other than the three AlertDialog button ids are
	 * ignored.
	 */
	public void setButton(int whichButton, CharSequence text,
			View.OnClickListener listener) {
		switch (whichButton) {
		case BUTTON_POSITIVE:
			mPositiveBtn.setVisibility(View.VISIBLE);
			mPositiveBtn.setText(text);
			mPositiveBtn.setOnClickListener(listener);
			break;

		case BUTTON_NEGATIVE:
			mNegativeBtn.setVisibility(View.VISIBLE);
			mNegativeBtn.setText(text);
			mNegativeBtn.setOnClickListener(listener);
			break;

		case BUTTON_NEUTRAL:
			mNeutralBtn.setVisibility(View.VISIBLE);
			mNeutralBtn.setText(text);
			mNeutralBtn.setOnClickListener(listener);
			break;
		}
	}

	public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
		setButton(BUTTON_POSITIVE, text, listener);
	}

	public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
		setButton(BUTTON_NEGATIVE, text, listener);
	}
	
	public void setNeutralButton(CharSequence text, View.OnClickListener listener) {
		setButton(BUTTON_NEUTRAL, text, listener);
	}
}
