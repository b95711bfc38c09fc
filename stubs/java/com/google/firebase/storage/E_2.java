package com.google.firebase.storage;

/** Stand-in for Firebase Storage's UploadTask under its shortened name E_2; b_2 is its TaskSnapshot. */
public class E_2 extends StorageTask<E_2.b_2> {
  public static class b_2 {
  }
}
