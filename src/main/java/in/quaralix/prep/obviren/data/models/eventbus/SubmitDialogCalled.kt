package `in`.quaralix.prep.obviren.data.models.eventbus

/** Posted when the test's submit dialog opens, so the visible question reports its answer first. */
class SubmitDialogCalled
