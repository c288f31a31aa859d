package windowing

import windowbackend.WindowBackend

/** Tracks the window layouts of activities through the backend. */
class ActivityLauncher(@JvmField val backend: WindowBackend)
