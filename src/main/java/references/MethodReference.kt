/*
 * A suspend function of one String. It casts its bound receiver to WorkflowRepository and passes
 * the name to resolveWorkflowBody. The remaining constructor arguments describe the reference to
 * FunctionReferenceImpl. A receiver of any other type fails the cast on invoke.
 */
package references

import kotlin.jvm.internal.FunctionReferenceImpl
import workflows.WorkflowRepository

/** The bound reference repository::resolveWorkflowBody; the two last numbers only tell references apart. */
class MethodReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, spare: Int, id: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), suspend (String) -> Any? {
    override suspend fun invoke(name: String): Any? = (boundReceiver as WorkflowRepository).resolveWorkflowBody(name)
}
