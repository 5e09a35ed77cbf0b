/*
 * Holds one menu icon bitmap, which can be replaced after construction.
 */
package com.velvero.namastetelangana.model;

import android.graphics.Bitmap;

public class MenuModel {
    private Bitmap mIcon;

    public MenuModel(Bitmap bp) {
        mIcon = bp;
    }
    
    public void setIcon(Bitmap bp){
    	 mIcon = bp;
    }

    public Bitmap getIcon() {
        return mIcon;
    }
}
