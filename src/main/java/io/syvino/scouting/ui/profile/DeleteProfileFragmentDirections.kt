/*
 * Exposes no navigation actions. The private constructor prevents instances, leaving only the
 * empty companion.
 */
package io.syvino.scouting.ui.profile

class DeleteProfileFragmentDirections private constructor() {
  public companion object
}
