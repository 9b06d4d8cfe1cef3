/*
 * Groups the views of a form screen: a toolbar, name, email and phone inputs, two buttons and two
 * text views. The constructor receives every view already found and keeps some of them in final
 * fields. getRoot returns the outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The secondaryButton argument, not cancelButton, becomes submitButton. The button row, the
     * three TextInputLayout wrappers and cancelButton are accepted but not kept, so callers reach
     * the inputs directly rather than through their wrappers. Because many parameters share a
     * type, passing two Buttons or two inputs in the wrong slots would compile and silently swap
     * the fields.
     */
    public FormBinding2(@NonNull LinearLayout rootView, @NonNull Button actionButton,
            @NonNull LinearLayout buttonRow, @NonNull Button secondaryButton,
            @NonNull AppCompatEditText emailInput, @NonNull TextInputLayout layoutEmail,
            @NonNull TextInputLayout layoutName, @NonNull TextInputLayout layoutPhone,
            @NonNull AppCompatEditText nameInput, @NonNull AppCompatEditText phoneInput,
            @NonNull Button cancelButton, @NonNull Toolbar toolbar, @NonNull TextView errorText,
            @NonNull TextView hintText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.submitButton = secondaryButton;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
