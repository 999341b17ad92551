/*
 * Immutable value that holds a registration id, with equality, hashing and toString based on that
 * id alone.
 */
package com.torralio.android.account.registration;

final class AutoParcel_RegistrationResult extends RegistrationResult {
  private final int id;

  AutoParcel_RegistrationResult(
      int id) {
    this.id = id;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String toString() {
    return "RegistrationResult{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any RegistrationResult and compares ids through getId, not only instances
    // of this class.
    if (o instanceof RegistrationResult) {
      RegistrationResult that = (RegistrationResult) o;
      return (this.id == that.getId());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // With id 5: 1 * 1000003 = 1000003, then XOR with 5 gives 1000006.
    h *= 1000003;
    h ^= this.id;
    return h;
  }

}
