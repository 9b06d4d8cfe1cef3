package flashcards;

/**
 * Injects dependencies into FlashCardsBaseFragment
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, guarded by the injected flag in inject().
     */
    void inject(FlashCardsBaseFragment fragment);
}
