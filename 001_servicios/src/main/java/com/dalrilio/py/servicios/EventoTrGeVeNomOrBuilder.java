package com.dalrilio.py.servicios;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view of an EventoTrGeVeNom message or its builder. No field here has a has-method, so a
 * string nobody set reads as empty and an int reads as zero. Callers therefore cannot tell "not
 * sent" from an explicit empty or zero value, which matters for codes like cDepRec or dDVRec. Each
 * String getter decodes its field as UTF-8, and the matching Bytes getter returns the raw UTF-8
 * form. A length check on the bytes counts bytes, not characters. For example, a five-letter name
 * with one accented letter is 6 bytes long.
 */
public interface EventoTrGeVeNomOrBuilder extends
    MessageOrBuilder {

  /**
   * @return The id.
   */
  String getId();
  /**
   * @return The bytes for id.
   */
  com.google.protobuf.ByteString
      getIdBytes();

  /**
   * @return The mOtEve.
   */
  String getMOtEve();
  /**
   * @return The bytes for mOtEve.
   */
  com.google.protobuf.ByteString
      getMOtEveBytes();

  /**
   * @return The iNatRec.
   */
  int getINatRec();

  /**
   * @return The iTipOpe.
   */
  int getITipOpe();

  /**
   * @return The cPaisRec.
   */
  String getCPaisRec();
  /**
   * @return The bytes for cPaisRec.
   */
  com.google.protobuf.ByteString
      getCPaisRecBytes();

  /**
   * @return The dDesPaisRe.
   */
  String getDDesPaisRe();
  /**
   * @return The bytes for dDesPaisRe.
   */
  com.google.protobuf.ByteString
      getDDesPaisReBytes();

  /**
   * @return The iTiContRec.
   */
  int getITiContRec();

  /**
   * @return The dRucRec.
   */
  String getDRucRec();
  /**
   * @return The bytes for dRucRec.
   */
  com.google.protobuf.ByteString
      getDRucRecBytes();

  /**
   * @return The dDVRec.
   */
  int getDDVRec();

  /**
   * @return The iTipIDRec.
   */
  int getITipIDRec();

  /**
   * @return The dDTipIDRec.
   */
  String getDDTipIDRec();
  /**
   * @return The bytes for dDTipIDRec.
   */
  com.google.protobuf.ByteString
      getDDTipIDRecBytes();

  /**
   * @return The dNumIDRec.
   */
  String getDNumIDRec();
  /**
   * @return The bytes for dNumIDRec.
   */
  com.google.protobuf.ByteString
      getDNumIDRecBytes();

  /**
   * @return The dNomRec.
   */
  String getDNomRec();
  /**
   * @return The bytes for dNomRec.
   */
  com.google.protobuf.ByteString
      getDNomRecBytes();

  /**
   * @return The dNomFanRec.
   */
  String getDNomFanRec();
  /**
   * @return The bytes for dNomFanRec.
   */
  com.google.protobuf.ByteString
      getDNomFanRecBytes();

  /**
   * @return The dDirRec.
   */
  String getDDirRec();
  /**
   * @return The bytes for dDirRec.
   */
  com.google.protobuf.ByteString
      getDDirRecBytes();

  /**
   * @return The dNumCasRec.
   */
  String getDNumCasRec();
  /**
   * @return The bytes for dNumCasRec.
   */
  com.google.protobuf.ByteString
      getDNumCasRecBytes();

  /**
   * @return The cDepRec.
   */
  int getCDepRec();

  /**
   * @return The dDesDepRec.
   */
  String getDDesDepRec();
  /**
   * @return The bytes for dDesDepRec.
   */
  com.google.protobuf.ByteString
      getDDesDepRecBytes();

  /**
   * @return The cDisRec.
   */
  int getCDisRec();

  /**
   * @return The dDesDisRec.
   */
  String getDDesDisRec();
  /**
   * @return The bytes for dDesDisRec.
   */
  com.google.protobuf.ByteString
      getDDesDisRecBytes();

  /**
   * @return The cCiuRec.
   */
  int getCCiuRec();

  /**
   * @return The dDesCiuRec.
   */
  String getDDesCiuRec();
  /**
   * @return The bytes for dDesCiuRec.
   */
  com.google.protobuf.ByteString
      getDDesCiuRecBytes();

  /**
   * @return The dTelRec.
   */
  String getDTelRec();
  /**
   * @return The bytes for dTelRec.
   */
  com.google.protobuf.ByteString
      getDTelRecBytes();

  /**
   * @return The dCelRec.
   */
  String getDCelRec();
  /**
   * @return The bytes for dCelRec.
   */
  com.google.protobuf.ByteString
      getDCelRecBytes();

  /**
   * @return The dEmailRec.
   */
  String getDEmailRec();
  /**
   * @return The bytes for dEmailRec.
   */
  com.google.protobuf.ByteString
      getDEmailRecBytes();

  /**
   * @return The dCodCliente.
   */
  String getDCodCliente();
  /**
   * @return The bytes for dCodCliente.
   */
  com.google.protobuf.ByteString
      getDCodClienteBytes();
}
