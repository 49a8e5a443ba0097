/*
 * getLayoutID must return a valid layout resource id. It runs inside onCreate before the
 * subclass's own onCreate code, so it cannot use fields set there.
 */
package com.quarimex.timetravelman.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens that name their layout through getLayoutID(). onCreate sets that layout and
 * binds the @BindView fields and @OnClick methods, so subclasses can use their views right after
 * super.onCreate.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        // Binding must follow setContentView, because ButterKnife looks the views up in the layout
        // just set.
        ButterKnife.bind(this);
    }
}
