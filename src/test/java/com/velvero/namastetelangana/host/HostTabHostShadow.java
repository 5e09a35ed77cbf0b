package com.velvero.namastetelangana.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host fix: the real TabHost runs, in place of Robolectric's fake that starts no tab. */
@Implements(TabHost.class)
public class HostTabHostShadow extends ShadowViewGroup {

	/** The real TabSpec runs too. */
	@Implements(TabHost.TabSpec.class)
	public static class HostTabSpecShadow {
	}
}
