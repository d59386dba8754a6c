package android.support.v7.app;

/**
 * Stand-in for the old appcompat-v7 activity that the served grantor 2.5 library's
 * PermissionActivity extends; it is AndroidX's AppCompatActivity.
 */
public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
