package com.jalvofen.logomaker.main;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the poster screens (LogoCatActivity); it adds nothing to AppCompatActivity. */
public class BaseActivity extends AppCompatActivity {
}
