// Stand-in for the dialog library's alert parameters: holds what the builder and its callers set.
package i;

import android.content.Context;
import android.content.DialogInterface;

public final class d_2 {
    public final Context a;
    public int c;
    public CharSequence e;
    public CharSequence g;
    public CharSequence h;
    public DialogInterface.OnClickListener i;
    public CharSequence j;
    public DialogInterface.OnClickListener k;
    public CharSequence l;
    public DialogInterface.OnClickListener m;
    public boolean n = true;

    public d_2(Context context) {
        this.a = context;
    }
}
