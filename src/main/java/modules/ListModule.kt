package modules

/** Builds the info module list screen's repository, presenter and adapter. */
class ListModule
