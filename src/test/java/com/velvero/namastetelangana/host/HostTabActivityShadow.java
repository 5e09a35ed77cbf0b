package com.velvero.namastetelangana.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Host fix: the real TabActivity runs, in place of Robolectric's fake. */
@Implements(TabActivity.class)
public class HostTabActivityShadow extends HostActivityShadow {
}
