/*
 * Adapts a LiveData Observer to a Kotlin function: each non-null value goes to the wrapped action,
 * and null emissions are dropped.
 */
package app.dialogs;

import androidx.lifecycle.Observer;

public final class ActionObserver implements Observer {

   public final kotlin.jvm.functions.Function1 action;

    @Override
    public final void onChanged(Object value) {
        kotlin.jvm.functions.Function1 action = this.action;
        if(value != null){
            action.invoke(value);
        }
    }

   public ActionObserver(kotlin.jvm.functions.Function1 action) {
      this.action = action;
   }
}
