package checkpoints

import app.remoteconfig.BlobStore

/** Loads checkpoint rule sets from the store's checkpoint_rules topic. */
class CheckpointLoader(val blobStore: BlobStore)
