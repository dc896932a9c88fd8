// Stand-in for MPAndroidChart (not served here): a chart part that can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    protected boolean mEnabled = true;

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
}
