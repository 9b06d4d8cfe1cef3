package app.signup;

import in.quaralix.prep.ui.component.register.SignUpActivity;

/**
 * The object returned by generatedComponent() must implement this, or the injector's cast fails.
 */
public interface SignUpComponent {

    /*------------Injecting SignUp dependency------- */
    void inject(SignUpActivity activity);

}
