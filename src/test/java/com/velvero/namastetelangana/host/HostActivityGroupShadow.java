package com.velvero.namastetelangana.host;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Host fix: the real ActivityGroup runs, in place of Robolectric's fake. */
@Implements(ActivityGroup.class)
public class HostActivityGroupShadow extends HostActivityShadow {
}
