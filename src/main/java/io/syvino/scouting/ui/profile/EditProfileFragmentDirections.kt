/*
 * Declares no navigation actions. The private constructor blocks instances, so only the empty
 * companion exists.
 */
package io.syvino.scouting.ui.profile

class EditProfileFragmentDirections private constructor() {
  public companion object
}
