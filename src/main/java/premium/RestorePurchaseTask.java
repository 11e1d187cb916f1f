package premium;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The premium screen's "restore purchase" as the coroutine block its Java listener launches
 * (ActionClickListener3 kind 4): the store's purchases are read again (PremiumViewModel.restorePurchases).
 */
public final class RestorePurchaseTask implements Function2 {
    public final PremiumViewModel viewModel;

    public RestorePurchaseTask(PremiumViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        viewModel.restorePurchases();
        return Unit.INSTANCE;
    }
}
