/*
 * The per-app component interface that data binding's code generation would write; this app's
 * layouts use no binding adapters, so it is empty.
 */
package androidx.databinding

interface DataBindingComponent
