// Stand-in for the dialog library's alert builder: hands its parameters on to AppCompat's AlertDialog.Builder.
package F0;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import i.d_2;

public final class b_2 {
    public final d_2 h;

    public b_2(Context context) {
        this.h = new d_2(context);
    }

    public final void q(CharSequence text, DialogInterface.OnClickListener listener) {
        h.h = text;
        h.i = listener;
    }

    public final void o(CharSequence text, DialogInterface.OnClickListener listener) {
        h.j = text;
        h.k = listener;
    }

    public final void p(int textId, DialogInterface.OnClickListener listener) {
        q(h.a.getText(textId), listener);
    }

    public final void r(int titleId) {
        h.e = h.a.getText(titleId);
    }

    public final void l(int messageId) {
        h.g = h.a.getText(messageId);
    }

    // Nothing further to configure: the parameters are applied in h().
    public final b_2 k() {
        return this;
    }

    public final AlertDialog h() {
        AlertDialog.Builder builder = new AlertDialog.Builder(h.a)
                .setTitle(h.e)
                .setMessage(h.g)
                .setPositiveButton(h.h, h.i)
                .setNegativeButton(h.j, h.k)
                .setNeutralButton(h.l, h.m)
                .setCancelable(h.n);
        if (h.c != 0) {
            builder.setIcon(h.c);
        }
        return builder.create();
    }
}
