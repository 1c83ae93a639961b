/*
 * Holds a student's name and an ordered exam list, copied from the constructor argument, with
 * index-checked reordering and a read-only view for callers.
 */
package it.sollavex.diamedia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Studente{

	private List esami;
	private String nome;



	public Studente(String nome,List esami) {
		this.nome=nome;
		if(esami!=null){
			this.esami=new ArrayList(esami);
		}else {
			this.esami=new ArrayList();
		}
	}

	/**
	 * Swaps two exams: set(da, secondo) returns the exam formerly at da, which the outer set puts
	 * at a. Out-of-range or equal indices do nothing.
	 */
	public void invertiEsami(int da, int a) {
		if( da<esami.size() && da>=0
			&& a<esami.size() && a>=0
			&& da!=a){
			Esame secondo=(Esame)esami.get(a);
			esami.set(a,esami.set(da,secondo));
		}
	}
	
	/**
	 * Moves the exam at da to a, shifting those between; [A,B,C] with da 0 and a 2 gives [B,C,A].
	 * Invalid or equal indices are ignored.
	 */
	public void inserisciEsame(int da,int a){
		if( da<esami.size() && da>=0
			&& a<esami.size() && a>=0
			&& da!=a){
			Object primo=esami.remove(da);
			esami.add(a,primo);
		}
	}
	
	/**
	 * Gives null instead of throwing when index is out of range.
	 */
	public Object togliEsame(int index){
		try{
			return esami.remove(index);
		}catch(IndexOutOfBoundsException e){
			return null;
		}
	}
	
	public void togliEsami(List daEliminare){
		esami.removeAll(daEliminare);
	}
	public void aggiungiEsame(int indice, Esame esame){
		esami.add(indice,esame);
	}
	
	public void aggiungiEsame(Esame esame){
		esami.add(esame);
	}
	
	public String getNome(){
		return nome;
	}
	public List getEsami(){
		return Collections.unmodifiableList(esami);
	}
	/**
	 * Stores the given list itself, not a copy.
	 */
	public void setEsami(List esami){
		this.esami=esami;
	}
	public String toString(){
		return nome;
	}
}
