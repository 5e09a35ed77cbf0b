/*
 * Reports whether the device currently has a connected network.
 */
package com.velvero.namastetelangana.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnection {

	public static boolean isConnectedToNetwork(Context appContext) {
		
		ConnectivityManager connectivityMngr = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nwInfo = connectivityMngr.getActiveNetworkInfo();
		// Returns false when there is no active network; otherwise returns whether the active
		// network reports itself connected.
		return (nwInfo != null && nwInfo.isConnected());

	}
}
