package subscription;

import ixvelio.app.remove.repository.SubscriptionRepository;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The premium check that Java callers run with runBlocking: a suspend block (CoroutineScope, Continuation) that
 * answers at once from the one premium state, SubscriptionRepository.isPremium().
 */
public final class CheckPremiumCoroutine implements Function2<CoroutineScope, Continuation<? super Boolean>, Object> {
    public CheckPremiumCoroutine(Continuation<?> completion) {
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Boolean> continuation) {
        return SubscriptionRepository.isPremium();
    }
}
