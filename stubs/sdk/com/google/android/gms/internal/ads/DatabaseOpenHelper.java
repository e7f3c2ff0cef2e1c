// Stand-in for the ads SDK's database open helper: used only as a type.
package com.google.android.gms.internal.ads;

public class DatabaseOpenHelper {
}
