// Stand-in for the purchases backend behind aliasUser: records the aliases, or fails when told to.
package identity

import continuation.Resumption
import purchases.PurchasesException

class IdentityManager(@JvmField var failure: o3.m2_2? = null) {
    @JvmField
    val aliases = ArrayList<String>()

    fun aliasUser(userId: String, frame: Resumption): Any? {
        failure?.let { throw PurchasesException(it) }
        aliases += userId
        return Unit
    }
}
