/*
 * Licensing result callback for the license activity: a() finishes it with RESULT_OK (-1), b()
 * finishes it with RESULT_CANCELED (0), and the error variant shows an error dialog naming the
 * error. Every branch does nothing once the activity is already finishing, so a late result cannot
 * act on a closing activity.
 */
package com.pelroto.lrandroidlib;

final class LicenseCheckCallback implements com.android.vending.licensing.l
{
    final LicenseActivity activity;

    LicenseCheckCallback(LicenseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a()
    {
        if(!activity.isFinishing())
        {
            activity.setResult(-1);
            activity.finish();
        }
    }

    @Override
    public final void a(com.android.vending.licensing.m m1)
    {
        if(!activity.isFinishing())
        {
            activity.showErrorDialog((new StringBuilder("Google Licensing Server Error: ")).append(m1.name()).toString());
        }
    }

    @Override
    public final void b()
    {
        if(!activity.isFinishing())
        {
            activity.setResult(0);
            activity.finish();
        }
    }
}
