package app.salepage;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A dialog that slides up from the bottom of the sale page (SKU choice, delivery, activities).
 */
public class BaseDialog extends BottomSheetDialog {

    public BaseDialog(Context context) {
        super(context);
    }
}
