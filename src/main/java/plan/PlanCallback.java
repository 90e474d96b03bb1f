package plan;

/**
 * What a weekly-plan step (BasePlanFragment) asks of the screen that hosts it. The steps speak of
 * scrolling, their selection and the back button; the host answers with its navigation flag, its
 * check button and its back handling, so each step call hands on to the host's method.
 */
public interface PlanCallback {

    void setNavigationAllowed(boolean allow);

    /** The check button waits (disabled) until the step's selection is complete. */
    void setCheckBtnLoading();

    void setCheckBtnReady();

    void onPlanCleared();

    void showBottomContainer();

    void hideBottomContainer();

    void handleBackPress();

    default void setAllowScroll(boolean allow) {
        setNavigationAllowed(allow);
    }

    default void onSelectionIncomplete() {
        setCheckBtnLoading();
    }

    default void onSelectionComplete() {
        setCheckBtnReady();
    }

    default void onBackClicked() {
        handleBackPress();
    }
}
