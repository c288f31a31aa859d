package checkpoints

import app.remoteconfig.BlobStore

/** Where checkpoint rule sets are loaded from: the store holding the checkpoint_rules topic. */
class CheckpointLoader(val blobStore: BlobStore)
