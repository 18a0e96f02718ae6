package rennenex.hearingspy.hearingsoundamplifier.utils;

import androidx.lifecycle.m_2;

/**
 * Only b does its own work, on the owner and the held nativeAd; every other callback forwards
 * unchanged to the matching static method of b_2.
 */
class AdsSdkHelper$3$1 implements androidx.lifecycle.c_2 {
  com.google.android.gms.ads.nativead.b_2 nativeAd;

  @Override
  public void a(m_2 owner) {

    androidx.lifecycle.b_2.d(this, owner);
  }

  @Override
  public void b(m_2 owner) {

    owner.v().c(this);

    nativeAd.a();
  }

  @Override
  public void c(m_2 owner) {

    androidx.lifecycle.b_2.a(this, owner);
  }

  @Override
  public void e(m_2 owner) {

    androidx.lifecycle.b_2.c(this, owner);
  }

  @Override
  public void f(m_2 owner) {

    androidx.lifecycle.b_2.e(this, owner);
  }

  @Override
  public void g(m_2 owner) {

    androidx.lifecycle.b_2.f(this, owner);
  }
}
