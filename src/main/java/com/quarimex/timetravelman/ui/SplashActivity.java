/*
 * Decides at launch whether to open the home page or the login screen, based on the stored login
 * data. It resets the visitor flag and reads the last login time. It then marks the app logged in
 * if the "Cookie" preferences hold a userId other than the "123" default. After forwarding, it
 * finishes so it is not left on the back stack.
 */
package com.quarimex.timetravelman.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.quarimex.timetravelman.MyApp;
import com.quarimex.timetravelman.ui.homepage.HomePageActivity;

import java.util.Date;

public class SplashActivity extends AppCompatActivity {
    private String userId;

    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        MyApp.setVisitorFlag(false);
        Date currenttime = new Date();
        SharedPreferences mySharedPreferences = getSharedPreferences("lastlogintime",
                Activity.MODE_PRIVATE);
        String lasttime = mySharedPreferences.getString("lasttime", "Sat Sep 01 15:52:29 GMT+0800 2016");
        // Parsed with the legacy Date(String) constructor, which throws IllegalArgumentException
        // if the stored text is not in a form it understands.
        Date lastdate = new Date(lasttime);

        SharedPreferences sharedPreferences = getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
        userId = sharedPreferences.getString("userId", "123");
        // "123" is the default when no userId was saved, so any other stored value sets the login
        // flag before the check below.
        if (!"123".equals(userId)) {
            MyApp.setFlag(true);

        }
        // Either branch calls finish right after starting the next screen, so back does not return
        // here.
        if (MyApp.islogin()) {
                Intent intent=new Intent(this, HomePageActivity.class);
                startActivity(intent);

            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

    }


}
