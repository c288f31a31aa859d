/*
 * Gives BillingCallbacks a second name; both names refer to the same type.
 */
package matchers

typealias KeyMatcher = app.purchases.BillingCallbacks
