package com.google.firebase.storage;

/** Stand-in for Firebase Storage's FileDownloadTask under its shortened name d_2; a_2 is its TaskSnapshot. */
public class d_2 extends StorageTask<d_2.a_2> {
  public static class a_2 {
  }
}
