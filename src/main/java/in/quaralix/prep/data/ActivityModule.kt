package `in`.quaralix.prep.data

import androidx.appcompat.app.AppCompatActivity

/** Hands the current activity to what needs it (built by ActivityModule_Factory). */
class ActivityModule(val activity: AppCompatActivity)
