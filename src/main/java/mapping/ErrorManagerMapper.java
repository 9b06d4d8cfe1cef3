/*
 * Casts its argument to DismissListener.ValueWrapper and returns that wrapper's view model error
 * manager.
 */
package mapping;

import vn.l_2;

public class ErrorManagerMapper implements l_2 {
    @Override
    public Object invoke(Object obj) {
        DismissListener.ValueWrapper valueWrapper = (DismissListener.ValueWrapper) obj;
        return valueWrapper.viewModel.getErrorManager();
    }
}
