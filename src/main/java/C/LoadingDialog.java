package C;

import android.app.Dialog;
import android.content.Context;

import com.dravaro.chanakyaniti.R;

/**
 * The spinner shown while a screen waits for its data; show() and hide() come from Dialog.
 */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.custom_dialog);
        setCancelable(false);
    }
}
