package com.publics.library;

/** The library module's mapper: like the adapters library it owns no layout; its binding variables are "_all" and "mViewModel". */
public class DataBinderMapperImpl extends com.android.databinding.library.baseAdapters.DataBinderMapperImpl {
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 1 ? "mViewModel" : super.convertBrIdToString(localId);
  }
}
