package app.events

/** The mock list's events: the shared refresh events, and its own other-tests pair. */
typealias RefreshFragment = `in`.quaralix.prep.data.eventbus.RefreshFragment
typealias RefreshTestInfo = `in`.quaralix.prep.data.eventbus.RefreshTestInfo

class RefreshOtherTests
class OtherTestsUpdated
