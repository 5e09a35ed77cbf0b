/*
 * On creation, starts MoreActivity as a child through the inherited startChildActivity, under the
 * id "TabActivity".
 */
package com.velvero.namastetelangana.activity;

import android.content.Intent;
import android.os.Bundle;

public class TabGroup2Activity extends TabGroupActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        startChildActivity("TabActivity", new Intent(this, MoreActivity.class));
    }
}
