/*
 * Shows the loading layout in a dialog that outside taps don't close. ShowDialog makes a new
 * dialog on each call; CancelDialog and DismissDialog act on the latest one, so ShowDialog must
 * run first.
 */
package com.example.dell.gardeshgari.dialog;

import android.app.Dialog;
import android.content.Context;

import com.example.dell.gardeshgari.R;

public class LoadingDialog {

	Dialog dialog;
	Context context;
	public LoadingDialog(Context con)
	{
		context = con;
	}
	
	public void ShowDialog()
	{
		dialog = new Dialog(context, R.style.FullHeightDialog);
		dialog.setContentView(R.layout.loading_dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	public void CancelDialog()
	{
		dialog.setCancelable(true);
	}

	public void DismissDialog() {
		dialog.dismiss();
		
	}
	
	
}
