package com.solrario.yunguo.after.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the online store's activities, which lay themselves out through data binding.
 */
public abstract class BaseAbsActivity extends AppCompatActivity {
}
