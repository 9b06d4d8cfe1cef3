package app.dialogs

/** The one-shot event wrapper under the name some screens observe it by. */
typealias SingleEvent<T> = Event<T>
